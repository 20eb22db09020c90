/*
 * Base for Kotlin property references whose identity is owner, name, signature and bound receiver.
 * equals compares all four against another BasePropertyReference. Against any other KProperty, it
 * defers to that object's equals applied to compute(). hashCode mixes only owner, name and
 * signature. isConst and isLateinit delegate to getReflected, and toString falls back to a plain
 * description when compute returns this object.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.reflect.KCallable;

import kotlin.jvm.internal.CallableReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePropertyReference extends CallableReference implements KProperty {
    public BasePropertyReference() {
    }

    public BasePropertyReference(Object receiver) {
        super(receiver);
    }

    public BasePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is passed on, as the last CallableReference argument: flags 3 gives
        // true, flags 2 gives false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    public KProperty getReflected() {
        return (KProperty)super.getReflected();
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(other instanceof BasePropertyReference) {
            BasePropertyReference otherReference = (BasePropertyReference)other;
            return !(!this.getOwner().equals(otherReference.getOwner())
                    || !this.getName().equals(otherReference.getName())
                    || !this.getSignature().equals(otherReference.getSignature())
                    || !Intrinsics.areEqual(this.getBoundReceiver(), otherReference.getBoundReceiver()));

        } else if(other instanceof KProperty) {
            return other.equals(this.compute());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // With hashes o, n and s this is (o*31 + n)*31 + s in int arithmetic, which may wrap.
        // References that are equal share owner, name and signature, so they get equal hashes even
        // though the receiver is left out.
        return (this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
    }

    public boolean isConst() {
        return this.getReflected().isConst();
    }

    public boolean isLateinit() {
        return this.getReflected().isLateinit();
    }

    public String toString() {
        KCallable callable = this.compute();
        // When compute returns this object itself, the text reports that Kotlin reflection is not
        // available.
        return callable != this?callable.toString():"property " + this.getName() + " (Kotlin reflection is not available)";
    }
}
