/*
 * Exposes a snapshot's BoolPair flags and IntRange payload through two getters.
 */
package model;

import pagination.IntRange;

public interface Snapshot {

    BoolPair getFlags();
    IntRange getPayload();
}
