package auth;

public class BaseCredential extends b5.i_2 {

    private final String providerId;
    public BaseCredential(String providerId, String message) {
        // The message goes to the superclass. providerId is stored only after passing through
        // l3.j_2.g.
        super(message);
        this.providerId = l3.j_2.g(providerId);
    }

}
