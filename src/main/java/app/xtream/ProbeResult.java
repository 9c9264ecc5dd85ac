/*
 * Pairs a probe outcome with optional account info, and compares, hashes and prints instances by
 * both fields.
 */
package app.xtream;

import kotlin.jvm.internal.Intrinsics;

/** Outcome of a server probe, with the account info when there is one. */
public final class ProbeResult {

    public final ProbeOutcome outcome;
    /**
     * May be null; equals treats null as a value of its own, and hashCode hashes it as 0.
     */
    public final ServerInfo info;

    public ProbeResult(ProbeOutcome outcome, ServerInfo info) {
        this.outcome = outcome;
        this.info = info;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProbeResult)) return false;
        ProbeResult probeResult = (ProbeResult) other;
        ProbeOutcome outcome = probeResult.outcome;
        // Enum constants are singletons, so an identity comparison is enough.
        if (this.outcome != outcome) return false;
        if (!Intrinsics.areEqual(info, probeResult.info)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // outcome is dereferenced here, so hashCode requires a non-null outcome.
        int hashCode = this.outcome.hashCode() * 31;
        ServerInfo info = this.info;
        return hashCode + (info == null ? 0 : info.hashCode());
    }

    @Override
    public String toString() {
        return "ProbeResult(outcome=" + outcome + ", info=" + info + ")";
    }
}
