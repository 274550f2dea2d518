/*
 * Binds the detail screen's views into an ApplyDetailsActivity and releases them again. bind looks
 * up each view by id in the given source, casts it to its field's type and stores it on the
 * target. It also attaches a click listener to the status image. unbind clears every one of those
 * fields.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.caltelio.chartanim.R;

public class ApplyDetailsActivity$$ViewBinder<T extends ApplyDetailsActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView fails with an error naming the field when no view with that id exists,
     * so a layout missing any of these ids stops binding at that field. castView fails the same
     * way when the view is not of the field's declared type.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.applyNoText = finder.castView(finder.findRequiredView(source, R.id.apply_no_text, "field 'applyNoText'"), R.id.apply_no_text, "field 'applyNoText'");
        target.applyNameText = finder.castView(finder.findRequiredView(source, R.id.apply_name_text, "field 'applyNameText'"), R.id.apply_name_text, "field 'applyNameText'");
        target.applySexText = finder.castView(finder.findRequiredView(source, R.id.apply_sex_text, "field 'applySexText'"), R.id.apply_sex_text, "field 'applySexText'");
        target.applyGoodsNameText = finder.castView(finder.findRequiredView(source, R.id.apply_goodsName_text, "field 'applyGoodsNameText'"), R.id.apply_goodsName_text, "field 'applyGoodsNameText'");
        target.applyTimeText = finder.castView(finder.findRequiredView(source, R.id.apply_time_text, "field 'applyTimeText'"), R.id.apply_time_text, "field 'applyTimeText'");
        target.applyPhoneText = finder.castView(finder.findRequiredView(source, R.id.apply_phone_text, "field 'applyPhoneText'"), R.id.apply_phone_text, "field 'applyPhoneText'");
        target.applyStoreText = finder.castView(finder.findRequiredView(source, R.id.apply_store_text, "field 'applyStoreText'"), R.id.apply_store_text, "field 'applyStoreText'");
        target.applyMoneyText = finder.castView(finder.findRequiredView(source, R.id.apply_money_text, "field 'applyMoneyText'"), R.id.apply_money_text, "field 'applyMoneyText'");
        target.applyPoundageMoneyText = finder.castView(finder.findRequiredView(source, R.id.apply_poundage_money_text, "field 'applyPoundageMoneyText'"), R.id.apply_poundage_money_text, "field 'applyPoundageMoneyText'");
        target.applyPeriodsText = finder.castView(finder.findRequiredView(source, R.id.apply_periods_text, "field 'applyPeriodsText'"), R.id.apply_periods_text, "field 'applyPeriodsText'");
        target.applySellNameText = finder.castView(finder.findRequiredView(source, R.id.apply_sell_name_text, "field 'applySellNameText'"), R.id.apply_sell_name_text, "field 'applySellNameText'");
        // The status image is looked up once into a local because it serves both the field and the
        // click listener. Its description names both, so a failed lookup reports both uses.
        View view = finder.findRequiredView(source, R.id.apply_status_image, "field 'applyStatusImage' and method 'onClickStatusImg'");
        target.applyStatusImage = finder.castView(view, R.id.apply_status_image, "field 'applyStatusImage'");
        // The listener is built from this binder and the target, so it is tied to this particular
        // activity instance.
        view.setOnClickListener(new ApplyDetailsStatusImgClickListener(this, target));
        target.applyCauseText = finder.castView(finder.findRequiredView(source, R.id.apply_cause_text, "field 'applyCauseText'"), R.id.apply_cause_text, "field 'applyCauseText'");
        target.applyAuditingTimeText = finder.castView(finder.findRequiredView(source, R.id.apply_auditing_time_text, "field 'applyAuditingTimeText'"), R.id.apply_auditing_time_text, "field 'applyAuditingTimeText'");
        target.mLinearLayout = finder.castView(finder.findRequiredView(source, R.id.mLinearLayout, "field 'mLinearLayout'"), R.id.mLinearLayout, "field 'mLinearLayout'");
    }

    /**
     * Nulls every field that bind set, so the target no longer holds these views. The click
     * listener set in bind is not removed here and stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.applyNoText = null;
        target.applyNameText = null;
        target.applySexText = null;
        target.applyGoodsNameText = null;
        target.applyTimeText = null;
        target.applyPhoneText = null;
        target.applyStoreText = null;
        target.applyMoneyText = null;
        target.applyPoundageMoneyText = null;
        target.applyPeriodsText = null;
        target.applySellNameText = null;
        target.applyStatusImage = null;
        target.applyCauseText = null;
        target.applyAuditingTimeText = null;
        target.mLinearLayout = null;
    }
}
