package auth;

import common.Preconditions;

public class BaseCredential extends b5.i_2 {

    private final String providerId;
    public BaseCredential(String providerId, String message) {
        // The message goes to the superclass. providerId is stored only after passing through
        // Preconditions.checkNotEmpty.
        super(message);
        this.providerId = Preconditions.checkNotEmpty(providerId);
    }

}
