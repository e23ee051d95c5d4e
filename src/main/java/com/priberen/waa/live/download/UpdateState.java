/*
 * Outcome of an update check, chosen by UpdateCallback from the server's upd and force fields.
 */
package com.priberen.waa.live.download;

public enum UpdateState {
    NoUpd,
    HasUpd,
    ForceUpd
}
