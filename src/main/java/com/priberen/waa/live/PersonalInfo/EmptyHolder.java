/*
 * Holds no state; the class declares only an empty constructor.
 */
package com.priberen.waa.live.PersonalInfo;

class EmptyHolder
{

    EmptyHolder()
    {
    }
}
