/*
 * Binds the humidity tooltip layout, giving typed access to its value text and its label view.
 * Callers either inflate lay_tooltip_humidity_level through one of the overloads or bind an
 * existing view. bind needs the humidity icon as well as both text views, and throws naming the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

public final class TooltipHumidityLevelBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView tvHumidityValue;

   @NonNull
   public final TooltipLabelTextView tvHumidityLabel;

   private TooltipHumidityLevelBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView ivHumidity, @NonNull AppCompatTextView tvHumidityValue,
       @NonNull TooltipLabelTextView tvHumidityLabel) {
     this.rootView = rootView;
     this.tvHumidityValue = tvHumidityValue;
     this.tvHumidityLabel = tvHumidityLabel;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TooltipHumidityLevelBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with a null parent and no attaching, so the tooltip root is returned detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TooltipHumidityLevelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.lay_tooltip_humidity_level, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TooltipHumidityLevelBinding bind(@NonNull View rootView) {
     // Looks up each required child view; the first one missing ends in the exception below.
     int id;
     // Three lookups run in order: icon, value, label. If the icon is missing, the value and label
     // are never searched.
     missingId: {
       id = R.id.ivHumidity;
       AppCompatImageView ivHumidity = ViewBindings.findChildViewById(rootView, id);
       if (ivHumidity == null) {
         break missingId;
       }

       id = R.id.tvHumidityValue;
       AppCompatTextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
       if (tvHumidityValue == null) {
         break missingId;
       }

       // The ID's spelling differs from the field name. The lookup follows the ID, so a layout
       // without tvHumiditylable ends in the exception naming it.
       id = R.id.tvHumiditylable;
       TooltipLabelTextView tvHumidityLabel = ViewBindings.findChildViewById(rootView, id);
       if (tvHumidityLabel == null) {
         break missingId;
       }

       // Built only after all three children were found, so the exposed fields are never null.
       return new TooltipHumidityLevelBinding((ConstraintLayout) rootView, ivHumidity,
           tvHumidityValue, tvHumidityLabel);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
