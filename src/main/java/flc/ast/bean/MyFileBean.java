package flc.ast.bean;

/**
 * One file in a listed folder: its path, name, modification date and a selection flag.
 */
public class MyFileBean {
    private String url;
    private String name;
    private String date;
    private boolean select;

    public MyFileBean(String url, String name, String date, boolean select) {
        this.url = url;
        this.name = name;
        this.date = date;
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelect() {
        return select;
    }
}
