/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.messagecenter;

public class User {
    private String id;
    private String password;

    public String getId() { return id; }
    public String getPassword() { return password; }

    public void setUser(String id, String password) { this.id = id; this.password = password; }
}
