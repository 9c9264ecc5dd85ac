package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Groups six SlotBinding children with the header, icon, frame and container views. Slots are
 * passed and stored in A to F order.
 */
public final class HeaderBinding {
   public final LinearLayout container;
   public final P1.i_2 header;
   public final ImageView icon;
   public final SlotBinding slotA;
   public final SlotBinding slotB;
   public final SlotBinding slotC;
   public final SlotBinding slotD;
   public final SlotBinding slotE;
   public final SlotBinding slotF;
   public final FrameLayout frame;

   public HeaderBinding(LinearLayout root, P1.i_2 header, ImageView icon, SlotBinding slotA, SlotBinding slotB, SlotBinding slotC, SlotBinding slotD, SlotBinding slotE, SlotBinding slotF, FrameLayout frame, LinearLayout container) {
      this.header = header;
      this.icon = icon;
      this.slotA = slotA;
      this.slotB = slotB;
      this.slotC = slotC;
      this.slotD = slotD;
      this.slotE = slotE;
      this.slotF = slotF;
      this.frame = frame;
      this.container = container;
   }
}
