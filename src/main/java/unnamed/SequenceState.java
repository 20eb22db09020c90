/*
 * Immutable record whose advance copy raises version and count by one each and keeps the
 * timestamp. withTimestamp replaces only the timestamp. The constructor rejects empty names and
 * negative version or count, and does not check the timestamp.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class SequenceState {
  public final String namespace;
  public final String key;
  public final long version;
  public final long count;
  public final long timestamp;
  
  public SequenceState(String namespace, String key, long version, long count, long timestamp)
  {
    Preconditions.checkNotEmpty(namespace);
    Preconditions.checkNotEmpty(key);
    Preconditions.checkArgument(version >= 0L);
    Preconditions.checkArgument(count >= 0L);
    this.namespace = namespace;
    this.key = key;
    this.version = version;
    this.count = count;
    this.timestamp = timestamp;
  }
  
  public final SequenceState advance()
  {
    // Example: version 3 and count 7 become 4 and 8.
    return new SequenceState(namespace, key, 1L + version, count + 1L, timestamp);
  }
  
  public final SequenceState withTimestamp(long newTimestamp)
  {
    return new SequenceState(namespace, key, version, count, newTimestamp);
  }
}
