package cn.jiguang.a.cell;

/** Told when CellInfoCollector has its cell list (see getCellList). */
public interface CellCallback {

    void onCellsCollected();
}
