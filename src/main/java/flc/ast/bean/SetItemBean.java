package flc.ast.bean;

/**
 * One settings row: its name and whether it is selected.
 */
public class SetItemBean {
    public String name;
    public boolean selected;

    public SetItemBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
