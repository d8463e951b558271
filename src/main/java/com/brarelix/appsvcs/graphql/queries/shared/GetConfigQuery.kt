package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The app configuration, read as ConfigResponse.
 */
class GetConfigQuery() : JsonQuery(
  """
  |query getConfig {
  |  config {
  |    __typename
  |    brand {
  |      __typename
  |      appID
  |      brandName
  |      customerServiceEmail
  |      termsAndConditionsURL
  |      privacyPolicyURL
  |      faqURL
  |      nielsenTrackingOptOutURL
  |      adchoicesURL
  |      intervalToShowReviewAppAlertAfterThreeViews
  |      appLocation
  |      screens {
  |        __typename
  |        singleSignOn {
  |          __typename
  |          maxPromptCount
  |          promptCopy
  |        }
  |        livetv {
  |          __typename
  |          enabled
  |        }
  |        carousel {
  |          __typename
  |          id
  |          timerSeconds
  |          wrap
  |          maxTiles
  |          maxDynamicTiles
  |          linkEpisodeBGToSeries
  |          rulesModel
  |          locationId
  |        }
  |        homeScreenID
  |        moviesScreenID
  |        seriesScreenID
  |        documentaryScreenID
  |        LMNMoviesSlug
  |        roadblock {
  |          __typename
  |          descriptionText
  |          headerText
  |          image
  |          imageCaptionText
  |          priceText1
  |          priceText2
  |        }
  |        launch {
  |          __typename
  |          errors {
  |            __typename
  |            unknown {
  |              __typename
  |              header
  |              details
  |              button1Text
  |            }
  |          }
  |        }
  |        forgotPassword {
  |          __typename
  |          errors {
  |            __typename
  |            checkEmail {
  |              __typename
  |              header
  |              details
  |              button1Text
  |            }
  |            accountLocked {
  |              __typename
  |              header
  |              details
  |              button1Text
  |            }
  |          }
  |        }
  |        chooseAPlan {
  |          __typename
  |          yearlyPlanHeaderText2
  |          yearlyPlanPriceText
  |          monthlyPlanSubText
  |          monthlyPlanPriceText
  |        }
  |      }
  |      colors {
  |        __typename
  |        dark
  |        accent
  |      }
  |      termsJSON
  |      policyJSON
  |      monthlyInAppPurchaseProductId
  |      yearlyInAppPurchaseProductId
  |      accountDelete {
  |        __typename
  |        accountDeletionURL
  |      }
  |    }
  |    settings {
  |      __typename
  |      contact {
  |        __typename
  |        description
  |        web
  |      }
  |      legal {
  |        __typename
  |        terms
  |        terms_bold
  |      }
  |      accessibility {
  |        __typename
  |        title
  |        link_prefix
  |        link_bold
  |      }
  |      nielsen {
  |        __typename
  |        title
  |        description
  |      }
  |    }
  |    vendor {
  |      __typename
  |      iterable {
  |        __typename
  |        projectApiKey
  |      }
  |      googleCast {
  |        __typename
  |        closedCaptionNamespace
  |        castId
  |      }
  |      amplitude {
  |        __typename
  |        appID
  |      }
  |      adobePass {
  |        __typename
  |        softwareStatement
  |        cmUrl
  |        applicationId
  |        concurrencyMonitoringEnabled
  |      }
  |      newsletters {
  |        __typename
  |        url
  |      }
  |      cedexis {
  |        __typename
  |        url
  |        assetTypesKey
  |        switchKey
  |        backupCDN {
  |          __typename
  |          rendition {
  |            __typename
  |            assetTypes_med
  |            assetTypes_high
  |            hls_med_switchval
  |            hls_high_switchval
  |          }
  |          host
  |          provider
  |        }
  |      }
  |      livetv {
  |        __typename
  |        url
  |        switch
  |      }
  |      mpxSigning {
  |        __typename
  |        key
  |        value
  |      }
  |      comscore {
  |        __typename
  |        publisherId
  |        publisherSecret
  |      }
  |      cdnDecision {
  |        __typename
  |        url
  |        switchKey
  |        assetTypesKey
  |      }
  |      ssa {
  |        __typename
  |        url
  |        registerURL
  |        signInURL
  |        logOutURL
  |        updateURL
  |        silentStatusURL
  |        profileURL
  |      }
  |      freewheel {
  |        __typename
  |        fwAdProviderSSIDPhone
  |        fwAdProviderSSIDTab
  |        fwAdProviderProfile
  |        fwAdProviderNetworkID
  |        fwAdProviderServerURL
  |      }
  |      pulse {
  |        __typename
  |        url
  |      }
  |      dfp {
  |        __typename
  |        contentSourceID
  |        freewheelCSID
  |        playerProfile
  |      }
  |      zendesk {
  |        __typename
  |        appID
  |        url
  |        clientID
  |      }
  |      altaVex {
  |        __typename
  |        customerId
  |        domainName
  |      }
  |      amazonA9 {
  |        __typename
  |        appID
  |        adIDs {
  |          __typename
  |          thirty
  |          sixty
  |          onetwenty
  |        }
  |        url
  |      }
  |      sourcepoint {
  |        __typename
  |        accountID
  |        propertyName
  |        ccpaPMID
  |      }
  |    }
  |    userAgent
  |    native {
  |      __typename
  |      minimumVersion
  |      notificationVersion
  |      playStoreURL
  |      amazonStoreURL
  |      messages {
  |        __typename
  |        roadBlock {
  |          __typename
  |          header
  |          details
  |        }
  |      }
  |    }
  |  }
  |}""".trimMargin(),
  "getConfig",
  arrayOf(jsonField("config")),
  emptyMap()
)
