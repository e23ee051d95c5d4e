/*
 * Handles back clicks on the system-message screen, whose list and details views share one
 * activity.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class SystemMessageClickListener
    implements android.view.View.OnClickListener
{
    final PersonalSystemMessage systemMessage;

    SystemMessageClickListener(PersonalSystemMessage personalsystemmessage)
    {
        systemMessage = personalsystemmessage;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.personal_system_message_back: 
            systemMessage.finish();
            break;

        case R.id.personal_system_message_details_back: 
            // A null callerActivity means the details were opened from the list here, so the list
            // layout is restored and refilled instead of closing.
            if (PersonalSystemMessage.callerActivity == null)
            {
                systemMessage.setContentView(R.layout.activity_personal_system_message);
                systemMessage.showMessageList();
                return;
            }
            // Reset before finishing so the static field is null for the next visit.
            PersonalSystemMessage.callerActivity = null;
            systemMessage.finish();
            return;
        }
    }
}
