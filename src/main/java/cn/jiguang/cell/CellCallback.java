package cn.jiguang.cell;

/** Told when CellInfoCollector has its cell list (see getCellList). */
public interface CellCallback {

    /**
     * Called even when nothing was collected, so getCellList may still be null.
     */
    void onCellsCollected();
}
