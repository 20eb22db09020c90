/*
 * Abstract JSON POST request that also carries a settable name; the url goes straight to the
 * superclass.
 */
package unnamed;

public abstract class MultipartRequest<T, E> extends JsonPostRequest<T, E> {

    public String name;

    public MultipartRequest(String url) {
        super(url);
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }
}
