package com.data;

import androidx.annotation.Keep;

import com.brilaria.lazyprofit.bean.GoodsExtra;

import java.util.ArrayList;
import java.util.List;

/** One purchasable VIP item as the server lists it. */
@Keep
public class VipGoods {
    private String goodsId;
    private String goodsName;
    private String price;
    private int isTrial;
    private List<String> flags = new ArrayList<>();
    private GoodsExtra extra;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /** The price as text, e.g. "18.00". */
    public String getPrice() {
        return price;
    }

    /** 1 when this item starts with a trial. */
    public int isTrial() {
        return isTrial;
    }

    /**
     * Never null: a null list from the JSON gives a fresh empty list on each call, so anything
     * added to that returned list is not kept.
     */
    public List<String> getFlags() {
        return flags == null ? new ArrayList<>() : flags;
    }

    public GoodsExtra getExtra() {
        return extra;
    }
}
