package com.facebook;

/**
 * Stand-in for the Facebook SDK's profile of the logged-in user.
 */
public class Profile {
    private static Profile currentProfile;
    private final String id;
    private final String name;

    /**
     * Only id and name, unlike the SDK constructor with name parts and link.
     */
    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
