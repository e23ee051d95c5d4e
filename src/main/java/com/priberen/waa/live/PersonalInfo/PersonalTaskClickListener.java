/*
 * Closes the PersonalTask screen when the back view is clicked, with no exit animation; clicks on
 * any other view reach the default case and are ignored.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class PersonalTaskClickListener
    implements android.view.View.OnClickListener
{
    final PersonalTask task;

    PersonalTaskClickListener(PersonalTask personaltask)
    {
        task = personaltask;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.personal_task_back: 
            task.finish();
            return;
        }
    }
}
