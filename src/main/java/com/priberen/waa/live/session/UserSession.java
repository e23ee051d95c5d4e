/*
 * Holds the current user id, the guest id and the user name for the whole app through one lazily
 * created instance. The two ids are stored through PreferenceStore as one current,guest string
 * under waaLApp, and the name under USER_NAME. load reads them back. If the combined string is
 * absent, load builds it from the VISITOR_JUID, USER_JUID and PLAT_UID keys and saves it. login
 * saves at once, while logout changes memory only.
 */
package com.priberen.waa.live.session;

import android.util.Log;

import com.priberen.waa.live.util.PreferenceStore;

public class UserSession {
    private String currentUserId;
    private String guestJuid;
    private String userName;

    private UserSession() {
    }

    private static UserSession instance;

    /**
     * Creates the instance on first use, locking on the class so only one is built.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * juid must be non-null. A mismatch is only logged; in any case the current id falls back to
     * the guest id, which may be null. Nothing is saved here, so the change lasts only until a
     * later save writes it.
     */
    public void logout(String juid) {
        if (!juid.equals(currentUserId)) {
            Log.e(UserSession.class.getSimpleName(), "last ["
                    + currentUserId + "] logout [" + juid + "]");
        }

        currentUserId = guestJuid;
    }

    /**
     * A guest login makes juid the guest id and clears the name; a member login that matches the
     * current guest id drops the guest id, making that id a member.
     */
    public void login(String juid, String name, boolean member) {
        if (member) {
            // A member login with a null name keeps the previous name.
            if (name != null) {
                userName = name;
            }
            if (juid.equals(currentUserId)) {
                if (juid.equals(guestJuid)) {
                    guestJuid = null;
                }
            }
        } else {
            userName = null;
            guestJuid = juid;
        }
        currentUserId = juid;
        save();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void load() {
        PreferenceStore store = PreferenceStore.getInstance();

        String session = store.getString("waaLApp", null);

        if (session == null) {
            guestJuid = store.getString("VISITOR_JUID", null);
            String memberJuid = store.getString("USER_JUID", null);
            String memberPuid = store.getString("PLAT_UID", null);
            // The member id is used only when PLAT_UID is present. Example: VISITOR_JUID g7,
            // USER_JUID u3 and no PLAT_UID give current g7, and save then writes g7,g7.
            if (memberPuid != null) {
                currentUserId = memberJuid;
            } else {
                currentUserId = guestJuid;
            }
            Log.d("waaLApp",
                    "MemberJuid : " + memberJuid + " MemberPuid : "
                    + memberPuid + " GuestJuid : " + guestJuid
            );
            Log.d("waaLApp",
                    "Last : " + currentUserId + " Guest : " + guestJuid
            );
            save();
        } else {
            // The text null maps back to a null id. Any value that does not split into exactly two
            // parts, for example u3 with a trailing comma, resets both ids to null.
            String[] ss = session.split(",");
            if (ss.length == 2) {
                currentUserId = "null".equals(ss[0]) ? null : ss[0];
                guestJuid = "null".equals(ss[1]) ? null : ss[1];
            } else {
                currentUserId = guestJuid = null;
            }
        }
        userName = store.getString("USER_NAME", null);
    }

    public void save() {
        // A null id is written as the text null, so load can map it back.
        StringBuilder s = new StringBuilder()
            .append(currentUserId ==null ? "null" : currentUserId)
            .append(",")
            .append(guestJuid == null ? "null" : guestJuid);

        PreferenceStore store = PreferenceStore.getInstance();
        store.putString("waaLApp", s.toString());
        // A null name removes the key, so the next load reads null.
        if (userName == null) {
            store.remove("USER_NAME");
        } else {
            store.putString("USER_NAME", userName);
        }
    }

}
