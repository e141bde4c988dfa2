/*
 * Shows a list of purchasable goods with one selected item, and runs a countdown for trial goods.
 * updateGoods filters the incoming list, records trial start stamps through StatusItem.store,
 * sizes the items, picks an initially selected entry and reports it through onItemClick before
 * redrawing. Each view holder's click passes its bound position to a callback that updates
 * selectedIndex, reports the pick and redraws. Binding a trial item launches a CountdownTicker in
 * the adapter's main scope once per goods id; cancelCountdowns cancels that scope and with it
 * every ticker.
 */
package app.goods.view.list;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.lazyprofit.bean.GoodsExtra;
import com.data.VipGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.goods.dialog.StatusItem;
import app.camera.wallpaper.LookupHelper;
import app.ui.view.internal.ActionHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.core.internal.AppUtils;

public final class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
   public List<VipGoods> goodsList;
   /**
    * Goods id to the trial start stamp in milliseconds; bindCountdown reads it to work out the
    * time left in the hour.
    */
   public final HashMap<String, Long> trialEndTimes;
   /**
    * Ids that already have a ticker; this class only adds to it, so rebinding a holder or calling
    * updateGoods again does not start a second ticker for the same id.
    */
   public final ArrayList<String> countdownIds;
   /**
    * A main-thread scope, so tickers can write to views directly.
    */
   public final CoroutineScope scope = CoroutineScopeKt.MainScope();
   /**
    * Chooses between two item layouts; it has to be set before holders are created, and only the
    * non-wide layout gets the computed width.
    */
   public boolean wide;
   /**
    * Starts at 0, so the first item is selected unless updateGoods or a click changes it.
    */
   public int selectedIndex;
   /**
    * Width of a non-wide item: on a 1080 px screen, 1080 / 3.5 gives 308 px, or 1080 / 3.8 gives
    * 284 px once more than three goods are shown.
    */
   public float itemWidth;
   /**
    * Receives the goods and its index for each selection, from updateGoods and from clicks.
    */
   public final Function2<VipGoods, Integer, Unit> onItemClick;

   public GoodsAdapter(Function2<? super VipGoods, ? super Integer, Unit> onItemClick) {
      this.onItemClick = (Function2)onItemClick;
      this.itemWidth = ActionHolder.screenWidth() / (float)3.5;
      this.goodsList = new ArrayList();
      this.trialEndTimes = new HashMap();
      this.countdownIds = new ArrayList();
   }

   /**
    * Static accessors through which the nested holder and click callback reach the adapter's
    * fields.
    */
   public static final List accessGoodsList(GoodsAdapter adapter) {
      return adapter.goodsList;
   }

   public static final HashMap accessTrialEndTimes(GoodsAdapter adapter) {
      return adapter.trialEndTimes;
   }

   public static final Function2 accessOnItemClick(GoodsAdapter adapter) {
      return adapter.onItemClick;
   }

   public static final CoroutineScope accessScope(GoodsAdapter adapter) {
      return adapter.scope;
   }

   public static final void accessSetSelectedIndex(GoodsAdapter adapter, int index) {
      adapter.selectedIndex = index;
   }

   public static final ArrayList accessCountdownIds(GoodsAdapter adapter) {
      return adapter.countdownIds;
   }

   public static final int accessSelectedIndex(GoodsAdapter adapter) {
      return adapter.selectedIndex;
   }

   public final void updateGoods(List<VipGoods> list) {
      this.goodsList.clear();

      for (VipGoods goods : list) {
         // Keeps only goods with extra data whose hidden flag equals one looked-up value and whose
         // position differs from another; the rest get no item and no trial stamp.
         if (goods.getExtra() != null
            && Intrinsics.areEqual(goods.getExtra().isHidden(), LookupHelper.lookup("UQ=="))
            && !Intrinsics.areEqual(goods.getExtra().getPosition(), LookupHelper.lookup("Uw=="))) {
            this.goodsList.add(goods);
            if (goods.isTrial() == 1) {
               // A stored value of 0 is treated as no stamp.
               long endTime = StatusItem.store.getTrialTime(AppUtils.getContext(), goods.getGoodsId());
               // start a new one-hour trial window when none is stored or the stored one has run out
               if (endTime == 0L || System.currentTimeMillis() - endTime > 3600000L) {
                  endTime = System.currentTimeMillis();
                  StatusItem.store.setTrialTime(AppUtils.getContext(), goods.getGoodsId(), endTime);
               }

               // The map is never cleared here, so stamps of goods from earlier calls stay in it.
               this.trialEndTimes.put(goods.getGoodsId(), endTime);
            }
         }
      }

      if (this.goodsList.size() > 3) {
         this.itemWidth = ActionHolder.screenWidth() / (float)3.8;
      } else {
         this.itemWidth = ActionHolder.screenWidth() / (float)3.5;
      }

      // Finds the first goods in the passed list whose flags contain a looked-up marker; the loop
      // body runs to its break once, with continue only skipping unflagged entries.
      Iterator<VipGoods> iterator = list.iterator();

      VipGoods selected;
      while (true) {
         if (iterator.hasNext()) {
            selected = iterator.next();
            if (!selected.getFlags().contains(LookupHelper.lookup("BQ9fNBgNHg=="))) {
               continue;
            }
         } else {
            selected = null;
         }

         // With no flagged goods, selectedIndex keeps its previous value.
         if (selected != null) {
            this.selectedIndex = list.indexOf(selected);
         }

         // The range check keeps the callback from using an index that is out of range for the
         // passed list.
         if (this.selectedIndex >= 0 && this.selectedIndex < list.size()) {
            this.onItemClick.invoke(list.get(this.selectedIndex), this.selectedIndex);
         }

         this.notifyDataSetChanged();
         break;
      }
   }

   /**
    * Cancels the whole scope; each ticker stops at its next delay, since delay responds to
    * cancellation.
    */
   public final void cancelCountdowns() {
      CoroutineScopeKt.cancel(this.scope, null);
   }

   public final void setWide(boolean wide) {
      this.wide = wide;
   }

   @Override
   public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
         .inflate(this.wide ? 2131559252 : 2131559251, parent, false);
      // The wide layout keeps its inflated width.
      if (!this.wide) {
         view.getLayoutParams().width = (int)this.itemWidth;
      }

      // Given to each holder: records the clicked position as selected, reports that goods when in
      // range and redraws so the old and new selections rebind.
      final class SelectCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object p1) {
            this.select(((Number)p1).intValue());
            return Unit.INSTANCE;
         }

         public final void select(int position) {
            GoodsAdapter.accessSetSelectedIndex(GoodsAdapter.this, position);
            int itemCount = GoodsAdapter.this.getItemCount();
            int index = GoodsAdapter.accessSelectedIndex(GoodsAdapter.this);
            // An out-of-range position, such as the -1 a holder has before its first bind, still
            // overwrites selectedIndex but triggers neither the callback nor a redraw.
            if (index >= 0 && index < itemCount) {
               List list = GoodsAdapter.accessGoodsList(GoodsAdapter.this);
               if (list != null) {
                  GoodsAdapter adapter = GoodsAdapter.this;
                  GoodsAdapter.accessOnItemClick(adapter).invoke(list.get(GoodsAdapter.accessSelectedIndex(adapter)), GoodsAdapter.accessSelectedIndex(adapter));
               }

               GoodsAdapter.this.notifyDataSetChanged();
            }
         }

         public SelectCallback() {
            super(1);
         }
      }

      return new GoodsViewHolder(view, new SelectCallback());
   }

   @Override
   public void onBindViewHolder(GoodsViewHolder holder, int position) {
      List<VipGoods> list = this.goodsList;
      VipGoods goods = list == null ? null : list.get(position);
      // Selection is decided by comparing the position with selectedIndex, so moving the highlight
      // needs a redraw.
      holder.bind(goods, this.selectedIndex == position, position);
   }

   @Override
   public int getItemCount() {
      return this.goodsList == null ? null : this.goodsList.size();
   }

   /**
    * getOrNull yields null for an index outside the list, such as -1.
    */
   public final VipGoods getSelectedGoods() {
      return this.goodsList == null
         ? null
         : (VipGoods)(CollectionsKt.getOrNull(this.goodsList, this.selectedIndex));
   }

   /**
    * Holds one item's views; position is the last bound index, and clicks report that rather than
    * the adapter position.
    */
   public final class GoodsViewHolder extends RecyclerView.ViewHolder {
      public final ViewGroup container;
      public final TextView nameView;
      public final TextView priceView;
      public final TextView suffixView;
      public final TextView oldPriceView;
      public final ImageView checkView;
      public final TextView tagView;
      public final TextView minuteView;
      public final TextView secondView;
      public final TextView centiView;
      public final LinearLayout trialLayout;
      public int normalTextColor;
      public int selectedTextColor;
      public int position;

      public GoodsViewHolder(View view, Function1<? super Integer, Unit> listener) {
         super(view);
         this.container = (ViewGroup)view.findViewById(2131362027);
         this.nameView = (TextView)view.findViewById(2131363732);
         this.priceView = (TextView)view.findViewById(2131363733);
         this.suffixView = (TextView)view.findViewById(2131363790);
         this.oldPriceView = (TextView)view.findViewById(2131363765);
         this.checkView = (ImageView)view.findViewById(2131362440);
         this.tagView = (TextView)view.findViewById(2131363796);
         this.trialLayout = (LinearLayout)this.itemView.findViewById(2131363036);
         this.minuteView = (TextView)this.itemView.findViewById(2131363712);
         this.secondView = (TextView)this.itemView.findViewById(2131363713);
         this.centiView = (TextView)this.itemView.findViewById(2131363711);
         // Stays -1 until bind sets it.
         this.position = -1;
         this.selectedTextColor = -1;
         this.normalTextColor = -1;
         // Only the container reacts to clicks; handleClick passes the bound position to the
         // adapter's callback.
         this.container.setOnClickListener(v -> handleClick(listener, this, v));
         this.normalTextColor = ContextCompat.getColor(this.itemView.getContext(), 2131099762);
         this.selectedTextColor = ContextCompat.getColor(this.itemView.getContext(), com.bytedance.sdk.openadsdk.R.color.white);
      }

      public static final TextView accessCentiView(GoodsViewHolder holder) {
         return holder.centiView;
      }

      public static final TextView accessSecondView(GoodsViewHolder holder) {
         return holder.secondView;
      }

      public static final TextView accessMinuteView(GoodsViewHolder holder) {
         return holder.minuteView;
      }

      public final void bind(VipGoods goods, boolean selected, int index) {
         this.position = index;
         ViewGroup group = this.container;
         if (group != null) {
            group.setSelected(selected);
         }

         TextView textView = this.nameView;
         if (textView != null) {
            textView.setText(goods.getGoodsName());
         }

         // bindCountdown starts a ticker only on the first bind of each id, and that ticker keeps
         // writing to the holder it started with.
         if (goods.isTrial() == 1) {
            this.trialLayout.setVisibility(0);
            this.bindCountdown(goods);
         } else {
            this.trialLayout.setVisibility(8);
         }

         GoodsExtra extra = goods.getExtra();
         if (extra != null) {
            // First pass sets the price as HTML, preferring the new unit price over the unit
            // price; exceptions are swallowed so the rest of the binding still runs.
            try {
               CharSequence text = extra.getNewUnitPrice();
               boolean newPriceEmpty;
               if (text != null && text.length() != 0) {
                  newPriceEmpty = false;
               } else {
                  newPriceEmpty = true;
               }

               if (newPriceEmpty) {
                  text = extra.getUnitPrice();
                  boolean unitPriceEmpty;
                  if (text != null && text.length() != 0) {
                     unitPriceEmpty = false;
                  } else {
                     unitPriceEmpty = true;
                  }

                  if (!unitPriceEmpty) {
                     this.priceView.setText(Html.fromHtml(extra.getUnitPrice(), null, new HtmlSpanHandler(this.priceView.getContext(), null)));
                  }
               } else {
                  this.priceView.setText(Html.fromHtml(extra.getNewUnitPrice(), null, new HtmlSpanHandler(this.priceView.getContext(), null)));
               }
            } catch (Exception e) {
            }

            // Second pass sets visibility: with neither unit price present, the plain price is
            // shown with the unit suffix and the old-price view, otherwise the price view stands
            // alone.
            CharSequence text = extra.getNewUnitPrice();
            boolean newPriceEmpty;
            if (text != null && text.length() != 0) {
               newPriceEmpty = false;
            } else {
               newPriceEmpty = true;
            }

            if (newPriceEmpty) {
               text = extra.getUnitPrice();
               boolean unitPriceEmpty;
               if (text != null && text.length() != 0) {
                  unitPriceEmpty = false;
               } else {
                  unitPriceEmpty = true;
               }

               if (unitPriceEmpty) {
                  this.oldPriceView.setVisibility(0);
                  this.priceView.setText(goods.getPrice());
                  this.suffixView.setText(extra.getUnitSuffix());
                  this.suffixView.setVisibility(0);
               } else {
                  this.priceView.setVisibility(0);
                  this.suffixView.setVisibility(8);
                  this.oldPriceView.setVisibility(8);
               }
            } else {
               this.priceView.setVisibility(0);
               this.suffixView.setVisibility(8);
               this.oldPriceView.setVisibility(8);
            }

            // An empty or missing tag hides the tag view.
            text = extra.getTag();
            boolean tagEmpty;
            if (text != null && text.length() != 0) {
               tagEmpty = false;
            } else {
               tagEmpty = true;
            }

            if (tagEmpty) {
               this.tagView.setVisibility(8);
            } else {
               this.tagView.setVisibility(0);
               this.tagView.setText(extra.getTag());
            }
         }

         // Selection swaps the check image and moves the name and the three price views between
         // the white resource color and the normal color.
         if (selected) {
            ImageView imageView = this.checkView;
            if (imageView != null) {
               imageView.setImageResource(2131231599);
            }

            int color = this.selectedTextColor;
            textView = this.nameView;
            if (textView != null) {
               textView.setTextColor(color);
            }

            this.priceView.setTextColor(color);
            this.suffixView.setTextColor(color);
            this.oldPriceView.setTextColor(color);
         } else {
            ImageView imageView = this.checkView;
            if (imageView != null) {
               imageView.setImageResource(2131231604);
            }

            int color = this.normalTextColor;
            textView = this.nameView;
            if (textView != null) {
               textView.setTextColor(color);
            }

            this.priceView.setTextColor(color);
            this.suffixView.setTextColor(color);
            this.oldPriceView.setTextColor(color);
         }
      }

      public final void bindCountdown(VipGoods goods) {
         // One ticker per goods id, however many holders bind it.
         if (!GoodsAdapter.this.countdownIds.contains(goods.getGoodsId())) {
            GoodsAdapter.this.countdownIds.add(goods.getGoodsId());
            Long endTime = GoodsAdapter.this.trialEndTimes.get(goods.getGoodsId());
            long remainingMs;
            if (endTime != null) {
               // Time left in the one-hour window: a stamp 10 minutes old gives 3600000 - 600000 =
               // 3000000 ms, shown as 50:00:00. A stamp over an hour old gives a negative value,
               // and the ticker returns without drawing.
               remainingMs = 3600000L - (System.currentTimeMillis() - endTime);
            } else {
               remainingMs = 3600000L;
            }

            Ref.LongRef remaining = new Ref.LongRef();
            remaining.element = remainingMs;
            // The ticker is given 60000 ms per minute and 1000 ms per second for splitting the
            // time.
            BuildersKt.launch(GoodsAdapter.this.scope
               , kotlin.coroutines.EmptyCoroutineContext.INSTANCE
               , kotlinx.coroutines.CoroutineStart.DEFAULT
               , new CountdownTicker(remaining, 60000L, 1000L, this, null));
         }
      }

      public static final void handleClick(Function1 listener, GoodsAdapter.GoodsViewHolder holder, View view) {
         listener.invoke(holder.position);
      }
   }
}
