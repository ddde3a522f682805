/*
 * Lets a host activity receive save notifications and share its PersonalityRequest.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import com.obbevex.randivonal.bo.request.PersonalityRequest;

public interface PersonalityHost 
{
    void onSaved();

    PersonalityRequest getRequest();
}
