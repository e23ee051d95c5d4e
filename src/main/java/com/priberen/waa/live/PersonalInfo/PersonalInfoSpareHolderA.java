/*
 * An empty package-private class with no fields or methods.
 */
package com.priberen.waa.live.PersonalInfo;

class PersonalInfoSpareHolderA {
}
