#!/usr/bin/env bash
# Does for a module what Android's own build would: unpacks each AAR given, merges its classes
# into target/android/classes, links its resources with the module's manifest into
# target/android/res.apk and compiles the R classes of every AAR package from that same link, so
# that their ids agree. test_config.properties points Robolectric at the apk.
set -e
out=target/android
rm -rf $out
mkdir -p $out/classes/com/android/tools
for aar in "$@"; do
  [[ $aar == *.aar ]] || continue
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d $out/classes
  packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$dir.zip"
    resources+=("$dir.zip")
  fi
done
aapt2 link -o $out/res.apk -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java $out/gen "${packages[@]}" "${resources[@]}"
javac -nowarn -d $out/classes $(find $out/gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$out/res.apk" "$PWD/src/main/AndroidManifest.xml" io.github.gartarix.android \
  > $out/classes/com/android/tools/test_config.properties
