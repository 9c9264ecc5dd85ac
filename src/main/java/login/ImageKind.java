package login;

/** A state of the login form: Idle, CategoryEntity (busy), Failure or Success. */
public interface ImageKind {
}
