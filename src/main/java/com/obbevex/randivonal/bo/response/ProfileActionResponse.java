/*
 * Adds no members to BasicResponse; it only gives it a distinct type.
 */
package com.obbevex.randivonal.bo.response;

public class ProfileActionResponse extends BasicResponse {
}
