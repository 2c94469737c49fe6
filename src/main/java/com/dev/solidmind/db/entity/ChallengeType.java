/*
 * Categories a Challenge row can have. The first three names match the type strings in
 * ExtraChallenge.
 */
package com.dev.solidmind.db.entity;

public enum ChallengeType {
    Inner,
    Outer,
    Health,
    Last
}
