package unnamed;

/**
 * Whether the file assistant is shown: latestVisible is the value the role authority last stored,
 * currentVisible the one the UI was last told of.
 */
public final class FileAssistantState {
    public static boolean currentVisible = true;
    public static boolean latestVisible = true;

    private FileAssistantState() {
    }
}
