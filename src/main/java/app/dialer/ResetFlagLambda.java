/*
 * A no-argument callback whose c() sets the owning DialerFragment's mResetFlag to true and returns
 * z.f.a.
 */
package app.dialer;

public final class ResetFlagLambda extends z.l.c.j implements z.l.b.a {
    public final DialerFragment owner;

    public ResetFlagLambda(DialerFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object c() {
        this.owner.mResetFlag = true;
        return z.f.a;
    }
}
