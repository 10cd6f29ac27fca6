package unnamed;

/**
 * A camera use case, described by its config.
 */
public class UseCase {
    public final UseCaseConfig config;

    public UseCase(UseCaseConfig config) {
        this.config = config;
    }
}
