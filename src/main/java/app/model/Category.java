package app.model;

/**
 * One row of any list: a category, a channel, a film or an episode. Screens fill it from their
 * JSON and the adapters read it back.
 */
public class Category {
    private String name;
    private String url;
    private String type;
    private String image;
    private String extras;
    private String headers;
    private String detail;
    private String secondUrl;
    private String key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** The row's extras JSON (the "chReg" value of a channel). */
    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public String getKey() {
        return key;
    }
}
