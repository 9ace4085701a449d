/*
 * One page of a paged list as Gson reads it; pages stays 0 if the answer leaves it out.
 */
package com.meltadex.m8.bean;

import java.util.List;

/**
 * One page of records: {"records", "pages"}.
 */
public class Record<T> {
    private List<T> records;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
