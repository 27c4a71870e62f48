package com.alletia.mobappi.activities

/**
 * Module type identifiers. Code that compares against them needs the exact strings.
 */
const val MODULE_GET_DATE = "smodgetdate"

const val MODULE_QUIZ = "smodquiz"
const val MODULE_CUPONS = "smodcupons"

const val TOPPO_MODULE_RADIO = "radio"
const val TOPPO_MODULE_GAME = "game"
