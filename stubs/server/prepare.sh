#!/usr/bin/env bash
# Stand-in servers' setup (not product code): a self-signed certificate for the servers' fixed
# https names and a hosts file that leads those names to this machine. The tests and the example
# read both through -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore (see pom.xml).
set -eu
out=$1
names="user.sdkhost.example pay.sdkhost.example pool.sdkhost.example"
mkdir -p "$out"
{
  echo "127.0.0.1 localhost $(uname -n)"
  for n in $names; do echo "127.0.0.1 $n"; done
} > "$out/hosts"
[ -f "$out/truststore.p12" ] && exit 0
san=$(for n in $names; do printf 'dns:%s,' "$n"; done)
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=user.sdkhost.example" -ext "SAN=${san%,}" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
keytool -exportcert -alias standin -keystore "$out/server.p12" -storetype PKCS12 -storepass standin \
  -file "$out/server.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$out/server.cer" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass standin >/dev/null 2>&1
