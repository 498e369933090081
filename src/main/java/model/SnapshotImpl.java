/*
 * Implements Snapshot by keeping four values fixed at construction. The getters return the stored
 * flags and payload references unchanged, while updatedAt and placeholder are reachable only as
 * public fields.
 */
package model;

import pagination.IntRange;

public final class SnapshotImpl implements Snapshot {
    public final long updatedAt;
    public final Placeholder placeholder;

    public final IntRange payload;
    public final BoolPair flags;

    public SnapshotImpl(
        long updatedAt,
        Placeholder placeholder,
        IntRange payload,
        BoolPair flags
    ) {
        super();
        this.updatedAt = updatedAt;
        this.placeholder = placeholder;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final BoolPair getFlags() {return flags;}
    @Override
    public final IntRange getPayload() {return payload;}
}
