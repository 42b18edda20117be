package unnamed;

/**
 * A request of the app's API: its path on the base URL. The API object's fields are the request's
 * JSON body.
 */
public interface RequestApi {
    String getApi();
}
