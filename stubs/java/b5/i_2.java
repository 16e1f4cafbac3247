// Stand-in for Firebase's FirebaseException: the base of the auth exceptions.
package b5;

public class i_2 extends Exception {

    public i_2(String message) {
        super(message);
    }
}
