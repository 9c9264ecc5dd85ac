package app.channels;

/**
 * Producers for HeaderFragment's ListViewModel. Each kind reads a different value from requireActivity().
 */
public final class CategoryListSupplier extends O2.k_2 implements N2.a_2 {
    public final int kind;
    public final HeaderFragment owner;

    public CategoryListSupplier(HeaderFragment headerFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = headerFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
