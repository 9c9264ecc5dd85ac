package app.xtream;

/** Outcome of probing a server. */
public enum ProbeOutcome {
    /** The account was accepted. */
    AUTHORIZED,
    /**
     * ProbeResult hashes these by identity, so hashes can differ between runs.
     */
    REFUSED,
    UNREACHABLE
}
