package flc.ast.bean;

/**
 * One text colour choice, as "#RRGGBB", and whether it is chosen.
 */
public class MyColorBean {
    private String color;
    private boolean select;

    public MyColorBean(String color, boolean select) {
        this.color = color;
        this.select = select;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
