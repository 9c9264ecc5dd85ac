package login;

/** The account check is running; submit is ignored meanwhile. */
public final class CategoryEntity implements ImageKind {
    public static final CategoryEntity INSTANCE = new CategoryEntity();

    private CategoryEntity() {
    }
}
