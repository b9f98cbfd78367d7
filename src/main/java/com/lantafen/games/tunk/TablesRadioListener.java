/*
 * Maps the checked radio id to a game type on Tables. The normal button or its text gives 0; the
 * no-knock button or its text gives 1.
 */
package com.lantafen.games.tunk;

import android.widget.RadioGroup;

final class TablesRadioListener implements RadioGroup.OnCheckedChangeListener {

    private Tables tables;

    TablesRadioListener(Tables t) {
        this.tables = t;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves gameType and the checked state unchanged and plays no sound.
        if (checkedId == tables.radioNormal.getId() || checkedId == tables.normalText.getId()) {
            tables.radioNormal.setChecked(true);
            SoundEffects.playButtonClick();
            tables.gameType = 0;
        } else if (checkedId == tables.radioNoKnock.getId() || checkedId == tables.noKnockText.getId()) {
            tables.radioNoKnock.setChecked(true);
            SoundEffects.playButtonClick();
            tables.gameType = 1;
        }
    }
}
