/*
 * Extends a copied CrittercismConfig with a ConfigHolder and a suffix. It adds the holder's entry
 * to the inherited list, and it folds the holder's fields and the suffix into equality and
 * hashing.
 */
package unnamed;

import com.crittercism.app.CrittercismConfig;

import java.util.List;

public final class ExtendedCrittercismConfig extends CrittercismConfig {
  
  public ConfigHolder holder;

  public String suffix;

  public ExtendedCrittercismConfig(ConfigHolder holder, CrittercismConfig crittercismConfig) {
    super(crittercismConfig);
    this.suffix = "";
    this.holder = holder;
  }

  @Override
  public final List b() {
    List b = super.b();
    b.add(this.holder.entry);
    return b;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ExtendedCrittercismConfig)) {
      return false;
    }
    ExtendedCrittercismConfig extendedCrittercismConfig = (ExtendedCrittercismConfig) obj;
    // Equal only when the superclass check passes and the holder's name, entry, value and tag, and
    // the suffix, each match under CrittercismConfig.c.
    if (super.equals(obj) && CrittercismConfig.c(this.holder.name, extendedCrittercismConfig.holder.name) && CrittercismConfig.c(this.holder.entry, extendedCrittercismConfig.holder.entry) && CrittercismConfig.c(this.holder.value, extendedCrittercismConfig.holder.value) && CrittercismConfig.c(this.holder.tag, extendedCrittercismConfig.holder.tag) && CrittercismConfig.c(this.suffix, extendedCrittercismConfig.suffix)) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the usual 31 multiplier over the same fields as equals, so the holder's fields and the
    // suffix must be non-null.
    return (((((((((super.hashCode() * 31) + this.holder.name.hashCode()) * 31) + this.holder.entry.hashCode()) * 31) + this.holder.value.hashCode()) * 31) + this.holder.tag.hashCode()) * 31) + this.suffix.hashCode();
  }

  public final String getAppKey() {
    return this.g;
  }
}
