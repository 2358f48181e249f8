// Stand-in for the Mob SDK core (sign-in service stand-in): the privacy-policy grant needs no action here.
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    /** Runs callback (if any) at once. */
    public static void submitPolicyGrantResult(boolean granted, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
