/*
 * Click handler whose onClick ignores the event.
 */
package com.priberen.waa.live.floatwindow;

import android.view.View;

/*package-private*/ final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
