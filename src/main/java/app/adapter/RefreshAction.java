package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function0 callback that calls refresh on the owning ListController and returns Unit.
 */
public final class RefreshAction extends Lambda implements Function0 {

    public final ListController owner;

    @Override
    public Object invoke() {
        owner.refresh();
        return Unit.INSTANCE;
    }

    public RefreshAction(ListController y) {
        super(0);
        this.owner = y;
    }
}
