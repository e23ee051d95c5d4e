/*
 * Declares no fields, constructors or methods of its own.
 */
package com.priberen.waa.live.PersonalInfo;

class UnusedPlaceholder
{
}
