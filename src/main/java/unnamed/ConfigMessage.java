/*
 * Protocol-buffer message with five optional fields numbered 1 to 5: an int32 code, a string
 * label, repeated EntryMessage entries, a bool and a nested DetailsMessage. mergeFrom reads tagged
 * fields until tag 0, or until an unknown field the base class will not take. writeTo and
 * computeSize walk the same fields in number order with the same skip rules, so the two must
 * change together. equals and hashCode cover every field and treat null and empty unknownFields
 * alike.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessage extends ProtoMessage<ConfigMessage> {
    /**
     * Shared zero-length array built lazily with double-checked locking; volatile makes the
     * published array visible to other threads.
     */
    public static volatile ConfigMessage[] cachedEmpty;
    public Integer code = null;
    public String label = null;
    public EntryMessage[] entries = EntryMessage.emptyArray();
    public Boolean enabled = null;
    public DetailsMessage details = null;

    public ConfigMessage() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    public static ConfigMessage[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (ProtoUtil.LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new ConfigMessage[0];
                }
            }
        }
        return cachedEmpty;
    }

    @Override
    public final MessageLite mergeFrom(ProtoInput in) throws IOException {
        while (true) {
            int tag = in.readTag();
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 varint, 18 is field 2 length-delimited, 26 is field 3, 32 is field 4 varint and 42
            // is field 5; tag 0 means end of input.
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.code = in.readInt32();
            } else if (tag == 18) {
                this.label = in.readString();
            } else if (tag == 26) {
                // Repeated field: grow the array by the number of consecutive entries.
                int i;
                // Example: with 2 existing entries and 3 consecutive field-3 records, merged has
                // length 5. The loop reads indices 2 and 3, each followed by readTag to consume
                // the next field-3 tag. The last read, at index 4, consumes no tag, so the outer
                // readTag sees the following field.
                int arrayLength = ProtoArrays.repeatedFieldArrayLength(in, 26);
                EntryMessage[] current = this.entries;
                if (current == null) {
                    i = 0;
                } else {
                    i = current.length;
                }
                // New entries are appended after the existing ones rather than replacing them.
                EntryMessage[] merged = new EntryMessage[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, merged, 0, i);
                }
                while (i < merged.length - 1) {
                    merged[i] = new EntryMessage();
                    in.readMessage(merged[i]);
                    in.readTag();
                    i++;
                }
                merged[i] = new EntryMessage();
                in.readMessage(merged[i]);
                this.entries = merged;
            } else if (tag == 32) {
                this.enabled = in.readBool();
            } else if (tag == 42) {
                // An existing details object is merged into, not replaced, while scalar fields are
                // simply overwritten.
                if (this.details == null) {
                    this.details = new DetailsMessage();
                }
                in.readMessage(this.details);
            } else if (!super.parseUnknownField(in, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(ProtoOutput out) throws IOException {
        int i = 0;
        if (this.code != null) {
            out.writeInt32(1, this.code.intValue());
        }
        if (this.label != null) {
            out.writeString(2, this.label);
        }
        if (this.entries != null && this.entries.length > 0) {
            while (true) {
                int i2 = i;
                if (i2 >= this.entries.length) {
                    break;
                }
                EntryMessage entryMessage = this.entries[i2];
                // Null elements in entries are skipped, matching computeSize.
                if (entryMessage != null) {
                    out.writeMessage(3, entryMessage);
                }
                i = i2 + 1;
            }
        }
        if (this.enabled != null) {
            out.writeBool(4, this.enabled.booleanValue());
        }
        if (this.details != null) {
            out.writeMessage(5, this.details);
        }
        super.writeTo(out);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigMessage)) {
            return false;
        }
        ConfigMessage configMessage = (ConfigMessage) o;
        if (this.code == null) {
            if (configMessage.code != null) {
                return false;
            }
        } else if (!this.code.equals(configMessage.code)) {
            return false;
        }
        if (this.label == null) {
            if (configMessage.label != null) {
                return false;
            }
        } else if (!this.label.equals(configMessage.label)) {
            return false;
        }
        if (!ProtoUtil.equalsArray(this.entries, configMessage.entries)) {
            return false;
        }
        if (this.enabled == null) {
            if (configMessage.enabled != null) {
                return false;
            }
        } else if (!this.enabled.equals(configMessage.enabled)) {
            return false;
        }
        if (this.details == null) {
            if (configMessage.details != null) {
                return false;
            }
        } else if (!this.details.equals(configMessage.details)) {
            return false;
        }
        // A null and an empty unknownFields count as equal in either direction.
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(configMessage.unknownFields);
        }
        return configMessage.unknownFields == null || configMessage.unknownFields.isEmpty();
    }

    @Override
    public final int computeSize() {
        int computeSize = super.computeSize();
        if (this.code != null) {
            computeSize += ProtoOutput.computeInt32Size(1, this.code.intValue());
        }
        if (this.label != null) {
            computeSize += ProtoOutput.computeStringSize(2, this.label);
        }
        if (this.entries != null && this.entries.length > 0) {
            int i2 = 0;
            while (i2 < this.entries.length) {
                EntryMessage entryMessage = this.entries[i2];
                if (entryMessage != null) {
                    computeSize += ProtoOutput.computeMessageSize(3, entryMessage);
                }
                i2++;
            }
        }
        if (this.enabled != null) {
            this.enabled.booleanValue();
            // A bool always takes one byte after its tag, so the value itself is not needed; for
            // field 4 that is a one-byte tag plus one, two bytes in all.
            computeSize += ProtoOutput.computeTagSize(4) + 1;
        }
        if (this.details != null) {
            computeSize += ProtoOutput.computeMessageSize(5, this.details);
        }
        return computeSize;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 times 31. Fields are mixed in declaration order with 31 as the multiplier, and
        // empty unknownFields add 0, so equal messages hash equally.
        int hashCode = ((ConfigMessage.class.getName().hashCode() + 527) * 31 + (this.code == null ? 0 : this.code.hashCode())) * 31;
        hashCode = ((hashCode + (this.label == null ? 0 : this.label.hashCode())) * 31 + ProtoUtil.hashArray(this.entries)) * 31;
        hashCode = ((hashCode + (this.enabled == null ? 0 : this.enabled.hashCode())) * 31 + (this.details == null ? 0 : this.details.hashCode())) * 31;
        return hashCode + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
    }
}
