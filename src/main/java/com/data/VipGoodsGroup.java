package com.data;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/** A group of VIP items as the server lists it. */
@Keep
public class VipGoodsGroup {
    private List<VipGoods> goods = new ArrayList<>();

    /**
     * Never null; a null list from the server reads as empty.
     */
    public List<VipGoods> getGoods() {
        return goods == null ? new ArrayList<>() : goods;
    }
}
