package app.domain

import app.repository.AuthApi
import app.repository.BillingApi
import app.repository.CampaignApi
import app.repository.ErrorMapper
import app.repository.RequestMapper
import app.repository.SupportApi
import app.repository.YoutubeApi

/*
 * The names the DI graph types the repositories by. Each is the app.repository contract of its
 * role, which the app.repo implementation fulfils.
 */

interface AccountRepo : AuthApi

interface BillingRepo : BillingApi

interface CampaignRepo : CampaignApi

interface CoreRepo : YoutubeApi

interface LocalData : RequestMapper

interface SessionRepo : ErrorMapper

interface SupportRepo : SupportApi
