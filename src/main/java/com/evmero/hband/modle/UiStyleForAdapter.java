/*
 * One watch-face row for a list. The name, kind, position and type are fixed at construction, and
 * only the selection flag can change, through setSelect. kind has no getter and is read only by
 * toString.
 */
package com.evmero.hband.modle;

/**
 * 表盘列表的一行
 */
public class UiStyleForAdapter {
    private final String watchUiName;
    /**
     * 1内置 2自定义/在线
     */
    private final int kind;
    /**
     * Starts from the constructor argument and changes only through setSelect.
     */
    private boolean select;
    /**
     * 在同类表盘里的序号
     */
    private final int selectPosition;
    /**
     * 0内置 1在线 2自定义
     */
    private final int uiType;

    public UiStyleForAdapter(String watchUiName, int kind, boolean select, int selectPosition, int uiType) {
        this.watchUiName = watchUiName;
        this.kind = kind;
        this.select = select;
        this.selectPosition = selectPosition;
        this.uiType = uiType;
    }

    public String getWatchUiName() {
        return watchUiName;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getUiType() {
        return uiType;
    }

    @Override
    public String toString() {
        return "UiStyleForAdapter{watchUiName='" + watchUiName + "', kind=" + kind + ", select=" + select
                + ", selectPosition=" + selectPosition + ", uiType=" + uiType + "}";
    }
}
