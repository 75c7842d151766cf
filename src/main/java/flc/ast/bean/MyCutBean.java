package flc.ast.bean;

/**
 * One crop frame choice: its name, icon, width over height (-1 for the original) and whether it is
 * chosen.
 */
public class MyCutBean {
    private String name;
    private int img;
    private float ratio;
    private boolean select;

    public MyCutBean(String name, int img, float ratio, boolean select) {
        this.name = name;
        this.img = img;
        this.ratio = ratio;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
